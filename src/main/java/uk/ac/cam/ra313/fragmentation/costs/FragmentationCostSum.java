/*
 * Scores a fit as the plain sum of its point costs and merges two scores by adding them.
 */
package uk.ac.cam.ra313.fragmentation.costs;

import uk.ac.cam.ra313.fragmentation.primitives.Primitive;

public class FragmentationCostSum extends FragmentationCost {

	private PointCost _PointCost;

	public FragmentationCostSum(PointCost aPointCost) {
		super();
		_PointCost = aPointCost;
	}

	@Override
	public double fittingCost(Primitive aPrimitive, double primitiveWeight,
			double aCostSoFar, boolean aCostSet) {
		double error = 0;
		for (int p = 0; p < aPrimitive.getOriginalPoints().size(); p++) {
			error += _PointCost.pointCost(aPrimitive, primitiveWeight, p);
			// With non-negative point costs the sum cannot fall back below aCostSoFar, so the loop
			// stops early and returns a partial sum that is still above the bound.
			if (aCostSet && error > aCostSoFar) {
				break;
			}
		}
		return error;
	}

	@Override
	public double combinationCost(double aCost1, double aCost2,
			double aLength1, double aLength2) {
		return aCost1 + aCost2;
	}

}
