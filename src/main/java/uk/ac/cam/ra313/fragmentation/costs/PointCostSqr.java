/*
 * Point cost is the weighted distance squared, so distance 3 at weight 2 gives (3·2)² = 36; far
 * points are penalised more.
 */
package uk.ac.cam.ra313.fragmentation.costs;

import uk.ac.cam.ra313.fragmentation.primitives.Primitive;

public class PointCostSqr extends PointCost {

	@Override
	public double pointCost(Primitive aPrimitive, double primitiveWeight,
			int aPointI) {
		return Math.pow(
				aPrimitive.distance(aPrimitive.getOriginalPoints().get(aPointI))
						* primitiveWeight, 2);
	}

}
