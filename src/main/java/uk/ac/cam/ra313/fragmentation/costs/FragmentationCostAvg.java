/*
 * Scores a fit as the summed point costs divided by the primitive's original length, and merges
 * two scores as a length-weighted mean.
 */
package uk.ac.cam.ra313.fragmentation.costs;

import uk.ac.cam.ra313.fragmentation.primitives.Primitive;

public class FragmentationCostAvg extends FragmentationCost {

	private PointCost _PointCost;

	public FragmentationCostAvg(PointCost aPointCost) {
		super();
		_PointCost = aPointCost;
	}

	@Override
	public double fittingCost(Primitive aPrimitive, double primitiveWeight,
			double aCostSoFar, boolean aCostSet) {
		double error = 0;
		double length = aPrimitive.getOriginalLength();
		for (int p = 0; p < aPrimitive.getOriginalPoints().size(); p++) {
			error += _PointCost.pointCost(aPrimitive, primitiveWeight, p);
			// The sum is not yet divided by length, so the bound is scaled to match: with
			// aCostSoFar 2 and length 10, the loop stops once the sum passes 20.
			if (aCostSet && error > aCostSoFar * length) {
				break;
			}
		}
		return error / length;
	}

	@Override
	public double combinationCost(double aCost1, double aCost2,
			double aLength1, double aLength2) {
		return (aCost1 * aLength1 + aCost2 * aLength2) / (aLength1 + aLength2);
	}
}
