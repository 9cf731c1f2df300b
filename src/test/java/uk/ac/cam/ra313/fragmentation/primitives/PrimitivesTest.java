/*
 * Fits Arc, Ellipse, Line and Bezier to small point sets and checks the fitted parameters and the
 * distance each reports, including cases where that distance is infinite.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.Point;

public class PrimitivesTest {
	/** Points on the circle around (50,60) with radius 30, from angle 0 to the given extent. */
	private static List<IPoint> circlePoints(double extent) {
		List<IPoint> points = new ArrayList<IPoint>();
		for (int i = 0; i <= 20; ++i) {
			// There are 21 points at equal angle steps, so the first is always (80,60) and extent
			// decides where the last falls.
			points.add(new Point(50 + 30 * Math.cos(extent * i / 20), 60 + 30 * Math.sin(extent * i / 20), i));
		}
		return points;
	}

	@Test
	public void arcFitsCentreRadiusAndExtent() {
		Arc arc = new Arc(circlePoints(Math.PI), Math.PI / 4);
		assertEquals(50, arc.getCentre().getX(), 1e-6);
		assertEquals(60, arc.getCentre().getY(), 1e-6);
		assertEquals(30, arc.getR(), 1e-6);
		assertEquals(Math.PI, arc.getExtent(), 1e-6);
		// (50,100) is 40 from the centre, 10 beyond the radius 30, so the distance is measured
		// radially from the circle.
		assertEquals(10, arc.distance(new Point(50, 100, 0)), 1e-6);
		assertEquals(Double.POSITIVE_INFINITY, new Arc(circlePoints(Math.PI / 8), Math.PI / 4).distance(new Point(50, 100, 0)), 0);
	}

	@Test
	public void ellipseSemiAxesSpanTheExtremes() {
		// x runs 0 to 10 and y runs 2 to 8, so the centre is (5,5), a = 5 is half the width and b
		// = 3 is half the height; the checks are exact.
		Ellipse ellipse = new Ellipse(Arrays.<IPoint>asList(new Point(0, 5, 0), new Point(5, 2, 1), new Point(10, 5, 2),
				new Point(5, 8, 3), new Point(0, 5, 4)), 0);
		assertEquals(5, ellipse.getCentre().getX(), 0);
		assertEquals(5, ellipse.getCentre().getY(), 0);
		assertEquals(5, ellipse.getA(), 0);
		assertEquals(3, ellipse.getB(), 0);
		assertEquals(Double.POSITIVE_INFINITY, new Ellipse(circlePoints(Math.PI), 5.65).distance(new Point(0, 0, 0)), 0);
	}

	@Test
	public void lineDistanceIsPerpendicularOrToTheEndWhenTheEndsCoincide() {
		Line line = new Line(Arrays.<IPoint>asList(new Point(0, 0, 0), new Point(4, 9, 1), new Point(10, 0, 2)));
		// The line runs from the first point to the last, (0,0) to (10,0), since (4,9) does not
		// shift it. (20,-3), past the end, is still 3 away, which is the distance to the infinite
		// line. For the short dot the expected value is the distance to its end (0.2,0.1).
		assertEquals(3, line.distance(new Point(5, 3, 0)), 1e-12);
		assertEquals(3, line.distance(new Point(20, -3, 0)), 1e-12);
		Line dot = new Line(Arrays.<IPoint>asList(new Point(0, 0, 0), new Point(0.2, 0.1, 1)));
		assertEquals(Math.hypot(2.8, 3.9), dot.distance(new Point(3, 4, 0)), 1e-12);
	}

	@Test
	public void bezierOnTooFewPointsNeverFits() {
		Bezier bezier = new Bezier(circlePoints(Math.PI).subList(0, 3), 1, 3);
		assertEquals(Double.POSITIVE_INFINITY, bezier.distance(new Point(50, 60, 0)), 0);
	}
}
