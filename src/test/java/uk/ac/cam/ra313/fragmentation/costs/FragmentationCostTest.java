/*
 * Checks FragmentationCostMax, Sum and Avg over PointCostDistance, both when merging two costs and
 * when scoring the fixed Line below, plus PointCostSqr on a single point.
 */
package uk.ac.cam.ra313.fragmentation.costs;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.Point;

import uk.ac.cam.ra313.fragmentation.primitives.Line;

public class FragmentationCostTest {
	/** A line from (0,0) to (10,0) whose points lie 0, 1, 5 and 0 away from it. */
	private final Line line = new Line(Arrays.<IPoint>asList(new Point(0, 0, 0), new Point(1, 1, 1),
			new Point(2, 5, 2), new Point(10, 0, 3)));

	@Test
	public void combinationCosts() {
		// The expected values match max(2,5) = 5 and 2 + 5 = 7; the average 3.5 equals (2·1 +
		// 4·3)/(1 + 3).
		assertEquals(5, new FragmentationCostMax(new PointCostDistance()).combinationCost(2, 5, 1, 3), 0);
		assertEquals(7, new FragmentationCostSum(new PointCostDistance()).combinationCost(2, 5, 1, 3), 0);
		assertEquals(3.5, new FragmentationCostAvg(new PointCostDistance()).combinationCost(2, 4, 1, 3), 1e-12);
	}

	@Test
	public void fittingCostsStopOnceAboveTheCostSoFar() {
		FragmentationCost max = new FragmentationCostMax(new PointCostDistance());
		FragmentationCost sum = new FragmentationCostSum(new PointCostDistance());
		FragmentationCost avg = new FragmentationCostAvg(new PointCostDistance());
		double length = line.getOriginalLength();
		// Without stopping early, max scans the distances 0, 1, 5, 0 and gives 5. With it, the
		// scan ends at the second point, whose 1 already exceeds 0.5. Sum with 2 gives 2·(0+1+5+0)
		// = 12.
		assertEquals(5, max.fittingCost(line, 1, 0.5, false), 1e-12);
		assertEquals(1, max.fittingCost(line, 1, 0.5, true), 1e-12);
		assertEquals(12, sum.fittingCost(line, 2, 0.5, false), 1e-12);
		assertEquals(1, sum.fittingCost(line, 1, 0.5, true), 1e-12);
		assertEquals(6 / length, avg.fittingCost(line, 1, 0.05, false), 1e-12);
		assertEquals(1 / length, avg.fittingCost(line, 1, 0.05, true), 1e-12);
	}

	@Test
	public void squaredPointCostSquaresTheWeightToo() {
		// Point 2, (2,5), lies 5 from the line: (2·5)² = 100, whereas 2·5² would be 50.
		assertEquals(100, new PointCostSqr().pointCost(line, 2, 2), 1e-12);
	}
}
