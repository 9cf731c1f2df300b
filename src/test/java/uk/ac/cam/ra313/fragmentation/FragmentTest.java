/*
 * Runs Fragment.doFragmentation on generated strokes and sketches and checks how many primitives
 * come back, their types and, for the L shape, their exact end coordinates. Inputs come from
 * lStroke, ellipseStroke or a local point loop. Settings come from settings() or a direct
 * SettingsFrag. Method numbers 1 to 3 give lists, 4 gives null, and the sketch overload is checked
 * for whether the input strokes survive.
 */
package uk.ac.cam.ra313.fragmentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.IStroke;
import org.ladder.core.sketch.Point;
import org.ladder.core.sketch.Sketch;
import org.ladder.core.sketch.Stroke;

import uk.ac.cam.ra313.fragmentation.costs.FragmentationCostAvg;
import uk.ac.cam.ra313.fragmentation.costs.FragmentationCostMax;
import uk.ac.cam.ra313.fragmentation.costs.PointCostDistance;
import uk.ac.cam.ra313.fragmentation.primitives.ArcFactory;
import uk.ac.cam.ra313.fragmentation.primitives.Bezier;
import uk.ac.cam.ra313.fragmentation.primitives.BezierFactory;
import uk.ac.cam.ra313.fragmentation.primitives.Ellipse;
import uk.ac.cam.ra313.fragmentation.primitives.EllipseFactory;
import uk.ac.cam.ra313.fragmentation.primitives.IPrimitiveFactory;
import uk.ac.cam.ra313.fragmentation.primitives.Line;
import uk.ac.cam.ra313.fragmentation.primitives.LineFactory;
import uk.ac.cam.ra313.fragmentation.primitives.Primitive;

/**
 * Fragments strokes with the settings the window uses by default.
 */
public class FragmentTest {
	static SettingsFrag settings(int useMethod, boolean keepOriginal) {
		// The factories are line, ellipse, arc and Bezier in that order. The Bezier limit is
		// derived from the same π/4 the arc factory gets, so the two stay in step only while both
		// use this one value.
		List<IPrimitiveFactory> factories = Arrays.asList(new LineFactory(), new EllipseFactory(5.654866776461628),
				new ArcFactory(Math.PI / 4), new BezierFactory(Bezier.bezierLimitFromArc(Math.PI / 4), 3));
		return new SettingsFrag(useMethod, keepOriginal, 3, 4, factories, new double[] { 1.0, 0.5, 1.0, 0.5 },
				new FragmentationCostMax(new PointCostDistance()));
	}

	/** 21 points down from (100,0) to the corner (100,100), then 21 to the right to (200,100). */
	static IStroke lStroke() {
		List<IPoint> points = new ArrayList<IPoint>();
		for (int i = 0; i <= 40; ++i) {
			// The corner point i = 20, (100,100), belongs to both legs: i = 0 gives (100,0), i =
			// 21 gives (105,100) and i = 40 gives (200,100). Each time equals its index.
			points.add(new Point(i <= 20 ? 100 : 100 + 5 * (i - 20), i <= 20 ? 5 * i : 100, i));
		}
		return new Stroke(points);
	}

	/** A closed ellipse with semi-axes a and b around (200,200). */
	static IStroke ellipseStroke(double a, double b) {
		List<IPoint> points = new ArrayList<IPoint>();
		// i runs to 72 inclusive, so there are 73 points at 5° steps ending at angle 2π; the last
		// point repeats the first and the curve is closed.
		for (int i = 0; i <= 72; ++i) {
			double angle = i * Math.PI / 36;
			points.add(new Point(200 + a * Math.cos(angle), 200 + b * Math.sin(angle), i));
		}
		return new Stroke(points);
	}

	@Test
	public void lShapeGivesTwoLinesMeetingAtTheCornerForEveryMethod() {
		for (int useMethod = 1; useMethod <= 3; ++useMethod) {
			List<Primitive> fragments = Fragment.doFragmentation(lStroke(), settings(useMethod, true));
			assertEquals("method " + useMethod, 2, fragments.size());
			Line first = (Line) fragments.get(0), second = (Line) fragments.get(1);
			// With a delta of 0 these pass only if the ends are exactly the sampled points
			// (100,0), (100,100) and (200,100). The first line's end x and the second line's end y
			// are not checked.
			assertEquals(100, first.getStart().getX(), 0);
			assertEquals(0, first.getStart().getY(), 0);
			assertEquals(100, first.getEnd().getY(), 0);
			assertEquals(100, second.getStart().getX(), 0);
			assertEquals(100, second.getStart().getY(), 0);
			assertEquals(200, second.getEnd().getX(), 0);
		}
	}

	@Test
	public void closedCurveGivesOneCurvedPrimitive() {
		// With method 3 the 80×80 circle may come back as any primitive but a Line, while the
		// 100×40 ellipse must be an Ellipse.
		List<Primitive> circle = Fragment.doFragmentation(ellipseStroke(80, 80), settings(3, true));
		List<Primitive> ellipse = Fragment.doFragmentation(ellipseStroke(100, 40), settings(3, true));
		assertEquals(1, circle.size());
		assertTrue(circle.get(0).toString(), !(circle.get(0) instanceof Line));
		assertEquals(1, ellipse.size());
		assertTrue(ellipse.get(0).toString(), ellipse.get(0) instanceof Ellipse);
	}

	@Test
	public void keepOriginalDecidesWhetherStrokesStay() {
		Sketch sketch = new Sketch();
		sketch.setStrokes(new ArrayList<IStroke>(Arrays.asList(lStroke(), ellipseStroke(80, 80))));
		Sketch kept = Fragment.doFragmentation(sketch, settings(3, true));
		Sketch dropped = Fragment.doFragmentation(sketch, settings(3, false));
		// assertEquals compares the lists element by element, so kept must hold the same two
		// strokes in order, not necessarily the same list object.
		assertEquals(sketch.getStrokes(), kept.getStrokes());
		assertEquals(0, dropped.getNumStrokes());
		// 3 is the two lines of the L plus the single primitive of the closed circle, as the tests
		// above give; it does not change with keepOriginal.
		assertEquals(3, kept.getShapes().size());
		assertEquals(3, dropped.getShapes().size());
	}

	@Test
	public void unsupportedMethodReturnsNull() {
		assertNull(Fragment.doFragmentation(lStroke(), settings(4, true)));
	}

	@Test
	public void lengthWeightedDynamicCostCountsEveryFragment() {
		// A zigzag of four legs: any three lines leave two legs under one, so four are needed.
		List<IPoint> points = new ArrayList<IPoint>();
		for (int i = 0; i <= 40; ++i) {
			// For i / 10 even, y climbs by 6 per point; for odd it falls. The corners are (0,0),
			// (100,60), (200,0), (300,60) and (400,0), so each leg spans 100 in x and 60 in y.
			points.add(new Point(10 * i, (i / 10) % 2 == 0 ? 6 * (i % 10) : 60 - 6 * (i % 10), i));
		}
		SettingsFrag settingsFrag = new SettingsFrag(2, true, 3, 0.5, Arrays.<IPrimitiveFactory> asList(new LineFactory()),
				new double[] { 1.0 }, new FragmentationCostAvg(new PointCostDistance()));
		assertEquals(4, Fragment.doFragmentation(new Stroke(points), settingsFrag).size());
	}

	@Test
	public void singlePointStrokeGivesNoDynamicFragment() {
		IStroke click = new Stroke(new ArrayList<IPoint>(Arrays.asList(new Point(5, 5, 0))));
		// Method 2 gives an empty list, not null, for a stroke of one point.
		assertEquals(0, Fragment.doFragmentation(click, settings(2, true)).size());
	}
}
