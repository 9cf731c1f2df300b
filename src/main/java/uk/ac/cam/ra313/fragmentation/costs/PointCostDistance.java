/*
 * Point cost is the primitive's distance to that point times the weight, so a distance of 3 at
 * weight 2 gives 6.
 */
package uk.ac.cam.ra313.fragmentation.costs;

import uk.ac.cam.ra313.fragmentation.primitives.Primitive;

public class PointCostDistance extends PointCost {

	@Override
	public double pointCost(Primitive aPrimitive, double primitiveWeight,
			int aPointI) {
		return aPrimitive.distance(aPrimitive.getOriginalPoints().get(aPointI))
				* primitiveWeight;
	}

}
