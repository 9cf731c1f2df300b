/*
 * Abstract scoring of how badly a primitive fits its points, and of how two segment scores merge
 * into one.
 */
package uk.ac.cam.ra313.fragmentation.costs;

import uk.ac.cam.ra313.fragmentation.primitives.Primitive;

public abstract class FragmentationCost {

	public abstract double fittingCost(Primitive aPrimitive,
			double primitiveWeight, double aCostSoFar, boolean aCostSet);

	public abstract double combinationCost(double aCost1, double aCost2,
			double aLength1, double aLength2);

}
