/*
 * Builds Arc primitives from point lists and passes each one the minimal arc extent set at
 * construction.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import java.util.List;

import org.ladder.core.sketch.IPoint;

public class ArcFactory implements IPrimitiveFactory {

	/**
	 * In radians; Arc compares it with its absolute extent.
	 */
	private double minimalArcExtent;

	@Override
	public Class<? extends Primitive> getPrimitiveClass() {
		return Arc.class;
	}

	@Override
	public Primitive create(List<IPoint> aPoints) {
		return new Arc(aPoints, minimalArcExtent);
	}

	public ArcFactory(double aMinimalArcExtent) {
		super();
		minimalArcExtent = aMinimalArcExtent;
	}

}
