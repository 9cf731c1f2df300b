/*
 * Builds Bezier primitives from point lists, using a line-to-length limit and a tangent point
 * count set at construction.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import java.util.List;

import org.ladder.core.sketch.IPoint;

public class BezierFactory implements IPrimitiveFactory {

	private int nPointsForTangentEstimate;
	private double maximalLineToLengthRatio;

	@Override
	public Class<? extends Primitive> getPrimitiveClass() {
		return Bezier.class;
	}

	@Override
	public Primitive create(List<IPoint> aPoints) {
		return new Bezier(aPoints, maximalLineToLengthRatio,
				nPointsForTangentEstimate);
	}

	/**
	 * Takes the ratio first and the count second, unlike the field order, and passes both
	 * unchanged to each Bezier.
	 */
	public BezierFactory(double aMaximalLineToLengthRatio,
			int aNPointsForTangentEstimate) {
		super();
		maximalLineToLengthRatio = aMaximalLineToLengthRatio;
		nPointsForTangentEstimate = aNPointsForTangentEstimate;
	}

}
