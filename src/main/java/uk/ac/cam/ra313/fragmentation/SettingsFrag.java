/*
 * Settings read by Fragment on each run. They are set only through the constructor and exposed by
 * getters with no setters.
 */
package uk.ac.cam.ra313.fragmentation;

import java.util.List;

import uk.ac.cam.ra313.fragmentation.costs.FragmentationCost;
import uk.ac.cam.ra313.fragmentation.primitives.IPrimitiveFactory;

public class SettingsFrag {
	// 1 = greedy splitting, 2 = simple dynamic programming, 3 = combination
	private int useMethod = 3;
	private boolean keepOriginal;
	private double thresholdDistGreedy, thresholdDistDynamic;
	private FragmentationCost fragmentCost;
	private List<IPrimitiveFactory> primitiveFactories;
	/**
	 * Indexed in parallel with primitiveFactories, so weight[k] belongs to factory k.
	 */
	private double[] weight;

	public int getUseMethod() {
		return useMethod;
	}
	public boolean getKeepOriginal() {
		return keepOriginal;
	}
	public double getThresholdDistGreedy() {
		return thresholdDistGreedy;
	}
	public double getThresholdDistDynamic() {
		return thresholdDistDynamic;
	}
	public IPrimitiveFactory getPrimitiveFactory(int index) {
		return primitiveFactories.get(index);
	}
	/**
	 * The weight array must be at least this long; every factory index is used to read a weight.
	 */
	public int getNumPrimitives() {
		return primitiveFactories.size();
	}
	public double getPrimitiveWeight(int index) {
		return weight[index];
	}
	public FragmentationCost getFragmentCost() {
		return fragmentCost;
	}

	public SettingsFrag(int aUseMethod, boolean aKeepOriginal, double aThresholdDistGreedy, double aThresholdDistDynamic, 
			List<IPrimitiveFactory> aPrimitiveFactories, double[] aWeight, FragmentationCost aFragmentCost) {
		useMethod = aUseMethod;
		keepOriginal = aKeepOriginal;
		thresholdDistGreedy = aThresholdDistGreedy;
		thresholdDistDynamic = aThresholdDistDynamic;
		// The list and array are stored as given rather than copied, so later changes by the
		// caller show up here.
		primitiveFactories = aPrimitiveFactories;
		weight = aWeight;
		fragmentCost = aFragmentCost;
	}
}
