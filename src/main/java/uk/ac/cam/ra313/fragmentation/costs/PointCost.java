/*
 * Abstract cost of one original point, chosen by index, against a weighted primitive.
 */
package uk.ac.cam.ra313.fragmentation.costs;

import uk.ac.cam.ra313.fragmentation.primitives.Primitive;

public abstract class PointCost {

	public abstract double pointCost(Primitive aPrimitive,
			double primitiveWeight, int aPointI);
}
