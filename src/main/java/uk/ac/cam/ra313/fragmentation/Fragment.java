package uk.ac.cam.ra313.fragmentation;

import java.util.ArrayList;
import java.util.List;

import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.ISketch;
import org.ladder.core.sketch.IStroke;
import org.ladder.core.sketch.Sketch;

import uk.ac.cam.ra313.fragmentation.primitives.Line;
import uk.ac.cam.ra313.fragmentation.primitives.Primitive;

/**
 * Turns sketch strokes into fitted primitives (lines and the other shapes the configured factories
 * build), using greedy splitting, dynamic programming, or greedy followed by dynamic.
 */
public class Fragment {
	/**
	 * Builds a new sketch. The fragments become its shapes, and the input strokes are kept only
	 * when keepOriginal is set.
	 */
	public static Sketch doFragmentation(ISketch sketch, SettingsFrag settingsFrag) {
		// first obtain the fragments for all strokes
		List<List<Primitive>> s = new ArrayList<List<Primitive>>();
		for(int strokeI=0; strokeI<sketch.getNumStrokes(); ++strokeI) {
			s.add(doFragmentation(sketch.getStrokes().get(strokeI), settingsFrag));
		}
		
		// construct new sketch
		Sketch sk = new Sketch();
		if(settingsFrag.getKeepOriginal()) {
			// Without keepOriginal the result holds no strokes, so a second run on it finds
			// nothing to fragment.
			sk.setStrokes(sketch.getStrokes()); // includes the strokes in the sketch
		}
		for(int i=0; i<s.size(); ++i) {
			for(int j=0; j<s.get(i).size(); ++j) {
				sk.addShape(s.get(i).get(j)); // adds the shapes in the sketch
			}
		}
		
		// return result
		return sk;
	}
	
	public static List<Primitive> doFragmentation(List<IStroke> strokes, SettingsFrag settingsFrag) {
		List<Primitive> p = new ArrayList<Primitive>();
		
		for(int strokeI=0; strokeI<strokes.size(); ++strokeI) {
			p.addAll(doFragmentation(strokes.get(strokeI), settingsFrag));
		}
		
		return p;
	}
	
	/**
	 * Returns null when useMethod is not 1, 2 or 3.
	 */
	public static List<Primitive> doFragmentation(IStroke stroke, SettingsFrag settingsFrag) {
		List<Index> indexes = new ArrayList<Index>();
		indexes.clear();
		
		if(settingsFrag.getUseMethod()==1) { // use greedy fragmentation 
			List<Line> sRed = greedySplittingFragmentation(stroke, indexes, settingsFrag);		
			List<Primitive> s = new ArrayList<Primitive>();
			for(int i=0; i<sRed.size(); ++i) {
				s.add(sRed.get(i));
			}
			return s;
		} else if(settingsFrag.getUseMethod()==2) { // use simple (dynamic) fragmentation
			// get primitives as segments between consecutive points
			List<Line> sRed = new ArrayList<Line>();
			// Every pair of consecutive points becomes a two-point line. subList's end is
			// exclusive, so i+2 takes points i and i+1, and neighbouring indexes share an
			// endpoint.
			for(int i=0; i<stroke.getNumPoints()-1; ++i) {
				sRed.add(new Line(stroke.getPoints().subList(i, i+1+1)));
				indexes.add(new Index(i, (i+1)));
			}
			// do dynamic fragmentation
			return dynamicFragmentation(stroke, sRed, indexes, settingsFrag);
		} else if(settingsFrag.getUseMethod()==3) { // use combination
			// first use greedy
			List<Line> sRed = greedySplittingFragmentation(stroke, indexes, settingsFrag);
			// then use dynamic
			return dynamicFragmentation(stroke, sRed, indexes, settingsFrag);
		} else { // unsupported value
			return null;
		}
	}

	/**
	 * Perform dynamic fragmentation on sRed
	 * @param stroke original stroke
	 * @param sRed set of primitives to perform dynamic programming on
	 * @param indexes indexes on the original stroke corresponding to sRed
	 * @return the resulting fragmentation
	 */
	private static List<Primitive> dynamicFragmentation(IStroke stroke, List<Line> sRed, List<Index> indexes, SettingsFrag settingsFrag) {
		int n = sRed.size(); // size of sRed
		
		if(n==0) { // no segments, as for a single-point stroke: nothing to fragment
			return new ArrayList<Primitive>();
		}
		if(n==1) { // single segment: return it as a line directly
			List<Primitive> s = new ArrayList<Primitive>();
			s.add(new Line(sRed.get(0).getOriginalPoints()));
			return s;
		}
		
		// For each table, [k][i][j] refers to segments i..j of sRed (inclusive) split into k
		// fragments. errors holds the best cost found and length the covered length.
		double[][][] errors = new double[n+1][n][n]; // 1st: segnum
		// A value of -k-1 means "primitive k alone"; a value p >= 0 means "first k-1 fragments on
		// i..p, last one on p+1..j". The value -numPrimitives-1 marks "nothing fitted yet".
		int[][][] sol = new int[n+1][n][n]; // 1st: segnum; solution marks the end of first fragment....
		double[][][] length = new double[n+1][n][n];
		for(int i=0; i<n; ++i) {
			for(int l=0; i+l<n; ++l) {
				sol[1][i][i+l] = -settingsFrag.getNumPrimitives()-1;
				errors[1][i][i+l] = 0;
				List<IPoint> points = stroke.getPoints().subList(indexes.get(i).start, indexes.get(i+l).end+1);
				for(int primitiveI=0; primitiveI<settingsFrag.getNumPrimitives(); ++primitiveI) {
					Primitive primitive = settingsFrag.getPrimitiveFactory(primitiveI).create(points);
					// The current best error, and a flag saying whether one exists yet, are passed
					// to the cost function.
					double error = settingsFrag.getFragmentCost().fittingCost(primitive, settingsFrag.getPrimitiveWeight(primitiveI), errors[1][i][i+l], 
							sol[1][i][i+l]!=(-settingsFrag.getNumPrimitives()-1));
					if(sol[1][i][i+l]==(-settingsFrag.getNumPrimitives()-1) || error<errors[1][i][i+l]) {
						if(sol[1][i][i+l]==(-settingsFrag.getNumPrimitives()-1)) {
							// The length is taken only from the first primitive tried for this
							// range.
							length[1][i][i+l] = primitive.getOriginalLength();
						}
						errors[1][i][i+l] = error;
						sol[1][i][i+l] = -primitiveI-1;
					}
				}
			}
		}
		
		double bestD = errors[1][0][n-1];
		int segnum = 2;
		// Stops at the smallest fragment count whose whole-stroke cost is within the threshold,
		// not at the cheapest count. If none qualify, it stops after segnum reaches n.
		for(; segnum<=n && bestD>settingsFrag.getThresholdDistDynamic(); ++segnum) {
			for(int i=0; i<=n-segnum; ++i) {
				for(int l=segnum-1; i+l<n; ++l) {
					// Acts as infinity. If no split beats it, sol keeps the sentinel and
					// extraction throws.
					errors[segnum][i][i+l] = settingsFrag.getThresholdDistDynamic()+100;
					sol[segnum][i][i+l] = -settingsFrag.getNumPrimitives()-1;
					// p starts at i+segnum-2 so i..p holds at least segnum-1 segments. Example:
					// n=4, segnum=2, i=0, l=3 tries p=0,1,2.
					for(int p=i+segnum-2; p<i+l; ++p) {
						double combinationCost = settingsFrag.getFragmentCost().combinationCost(errors[segnum-1][i][p], errors[1][p+1][i+l], 
																					   length[segnum-1][i][p], length[1][p+1][i+l]);
						if(errors[segnum][i][i+l]>combinationCost) {
							errors[segnum][i][i+l] = combinationCost;
							sol[segnum][i][i+l] = p;
							length[segnum][i][i+l] = length[segnum-1][i][p]+length[1][p+1][i+l];
						}
					}
				}
			}
			bestD = errors[segnum][0][n-1];
		}
		// The for-loop increments once past the last table it filled.
		--segnum;
		if(segnum==0) {
			segnum = 1;
		}
		
		return extractFragmentation(stroke, indexes, sol, segnum, n, settingsFrag);
	}
	
	/**
	 * Extracts the fragmentation stored in sol
	 * @param stroke stroke to fragmentize
	 * @param indexes indexes of points in stroke
	 * @param sol information about fragmentation stored as explained in dynamicFragmentation()
	 * @param segnum best segnum found in dynamic fragmentation
	 * @param n number of primitives
	 * @return the fragmentation
	 */
	private static List<Primitive> extractFragmentation(IStroke stroke, List<Index> indexes, int[][][] sol,
			int segnum, int n, SettingsFrag settingsFrag) {
		List<Primitive> s = new ArrayList<Primitive>();
		// extract the solution using standard recursion
		extractFragmentationRecursive(stroke, s, indexes, sol, segnum, 0, n-1, settingsFrag);
		return s;
	}
	
	/**
	 * A subroutine of extractFragmentation
	 */
	private static void extractFragmentationRecursive(IStroke stroke, List<Primitive> s, 
			List<Index> indexes, int[][][] sol, int segnum, int startIndex, int endIndex, SettingsFrag settingsFrag) {
		if(sol[segnum][startIndex][endIndex]==(-settingsFrag.getNumPrimitives()-1)) {
			throw new IllegalStateException("Nothing fitted?");
		}
		// The factory index is recovered from -k-1 as -sol-1.
		if(sol[segnum][startIndex][endIndex]<0) { // single primitive
			s.add(settingsFrag.getPrimitiveFactory(-sol[segnum][startIndex][endIndex]-1).create(stroke.getPoints().
					subList(indexes.get(startIndex).start, indexes.get(endIndex).end+1)));
		} else {
			// Recursing into the prefix first keeps the fragments in stroke order.
			extractFragmentationRecursive(stroke, s, indexes, sol, segnum-1, startIndex, sol[segnum][startIndex][endIndex], settingsFrag);
			extractFragmentationRecursive(stroke, s, indexes, sol, 1, sol[segnum][startIndex][endIndex]+1, endIndex, settingsFrag);
		}
	}
	
	/**
	 * Performs greedy fragmentation with the greedy distance threshold.
	 * First fits one line on the whole set of points and then splits the line in two
	 * at the point of maximal distance from the line until the distance is below threshold,
	 * moves on to consider the following segments after the first segment is done.
	 * @param stroke - original stroke
	 * @param indexes - the resulting segmentation of stroke into shapes expressed as a set
	 * of [start,end] pairs specified as indexes in stroke
	 * @return the resulting fragmentation
	 */
	public static List<Line> greedySplittingFragmentation(IStroke stroke, List<Index> indexes, SettingsFrag settingsFrag) {
		List<Line> s = new ArrayList<Line>();
		indexes.clear();
		
		List<IPoint> allPoints = stroke.getPoints();
		
		// add a line touching all of the specified points
		s.add(new Line(allPoints.subList(0, allPoints.size()-1+1)));
		indexes.add(new Index(0, allPoints.size()-1));
		
		// split the point at the point farthest from the line until close enough to a line
		for(int i=0; i<indexes.size(); ++i) {
			// Each split inserts the right half at i+1, so segment i is re-split until it fits
			// before the loop moves on. The growing list is re-read each iteration.
			while(splitFarthest(allPoints, s, indexes, i, settingsFrag.getThresholdDistGreedy())) {}
		}
		
		return s;
	}
	
	/**
	 * Splits the line at position ind at its farthest point if that point is farther
	 * than the threshold; returns whether a split was made.
	 */
	private static boolean splitFarthest(List<IPoint> allPoints, List<Line> s, List<Index> indexes, int ind, double threasholdDistGreedy) {
		// Rejects subclasses as well, since it compares the exact class.
		if(s.get(ind).getClass()!=Line.class) {
			throw new IllegalArgumentException();
		}
		Line l = s.get(ind);
		int maxDistIndex = indexes.get(ind).start;
		double maxDist = 0;
		// Only interior points are examined, so with a non-negative threshold a two-point segment
		// never splits.
		for(int i=indexes.get(ind).start+1; i<indexes.get(ind).end; ++i) {
			double currDist = l.distance(allPoints.get(i));
			if(currDist>maxDist) {
				maxDist = currDist;
				maxDistIndex = i;
			}
		}
		if(maxDist>threasholdDistGreedy) {
			// The right half is inserted from the old end before index ind is shortened. Reversing
			// these steps would lose that end. Example: [0,10] split at 6 becomes [0,6] and
			// [6,10].
			indexes.add(ind+1, new Index(maxDistIndex, indexes.get(ind).end));
			s.add(ind+1, new Line(allPoints.subList(indexes.get(ind+1).start, indexes.get(ind+1).end+1)));
			indexes.set(ind, new Index(indexes.get(ind).start, indexes.get(ind+1).start));
			s.set(ind, new Line(allPoints.subList(indexes.get(ind).start, indexes.get(ind).end+1)));
			return true;
		} else {
			return false;
		}
	}
}
