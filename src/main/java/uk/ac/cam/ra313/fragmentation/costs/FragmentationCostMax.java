/*
 * Scores a fit by its worst single point cost and merges two scores by taking the larger; segment
 * lengths are ignored.
 */
package uk.ac.cam.ra313.fragmentation.costs;

import uk.ac.cam.ra313.fragmentation.primitives.Primitive;

public class FragmentationCostMax extends FragmentationCost {

	private PointCost _PointCost;

	public FragmentationCostMax(PointCost aPointCost) {
		super();
		_PointCost = aPointCost;
	}

	@Override
	public double fittingCost(Primitive aPrimitive, double primitiveWeight,
			double aCostSoFar, boolean aCostSet) {
		double error = 0;
		for (int p = 0; p < aPrimitive.getOriginalPoints().size(); p++) {
			error = Math.max(error,
					_PointCost.pointCost(aPrimitive, primitiveWeight, p));
			// Once the running maximum passes the known bound it can only stay above it, so the
			// remaining points are skipped.
			if (aCostSet && error > aCostSoFar) {
				break;
			}
		}
		return error;
	}

	@Override
	public double combinationCost(double aCost1, double aCost2,
			double aLength1, double aLength2) {
		return Math.max(aCost1, aCost2);
	}
}
