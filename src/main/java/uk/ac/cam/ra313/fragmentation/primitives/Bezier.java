/*
 * Fits a cubic Bézier to a point list by keeping the end points and placing each control point one
 * third of the original length along an averaged end tangent. The tangent at each end is the mean
 * of the atan2 directions to its nearest few points, so that many points plus one are needed. With
 * fewer points every defining point stays null and distance returns infinity. distance samples the
 * curve and returns the nearest sample's distance, but also returns infinity when the chord is too
 * close to the original length.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import java.awt.Color;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.CubicCurve2D;
import java.util.List;

import org.ladder.core.sketch.BoundingBox;
import org.ladder.core.sketch.IBeautifiable;
import org.ladder.core.sketch.IDrawingAttributes;
import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.IShapePainter;
import org.ladder.core.sketch.Point;

public class Bezier extends Primitive implements IDrawingAttributes, IBeautifiable {

	private IPoint start;
	private IPoint control1;
	private IPoint control2;
	private IPoint end;
	/**
	 * Static, so it is shared by every instance, and each constructor call overwrites it.
	 */
	private static int nPointsForTangentEstimate;
	/**
	 * Start-to-end distance divided by getOriginalLength(); it is set only when there are enough
	 * points.
	 */
	private double lineToLengthRatio;
	private double maximalLineToLengthRatio;

	/**
	 * Gives the chord-to-length ratio 2·sin(θ/2)/θ of a circular arc with extent θ, so circle-like
	 * strokes with a smaller extent exceed it; θ = π/2 gives about 0.90.
	 */
	public static double bezierLimitFromArc(double aMinimalArcExtent) {
		return Math.abs(2 * Math.sin(aMinimalArcExtent / 2) / aMinimalArcExtent);
	}

	public Bezier(List<IPoint> aPoints, double aMaximalLineToLengthRatio, int aNPointsForTangentEstimate) {
		super(aPoints);

		maximalLineToLengthRatio = aMaximalLineToLengthRatio;
		nPointsForTangentEstimate = aNPointsForTangentEstimate;

		// Needs nPointsForTangentEstimate + 1 points: each end point plus that many neighbours for
		// the tangent average.
		if (points.size() >= nPointsForTangentEstimate + 1) {
			start = points.get(0);
			end = points.get(points.size() - 1);

			double length = getOriginalLength();

			double startAngle = 0;
			// Averages the raw atan2 angles from the start to points 1..n; with n = 2 and
			// directions 0.1 and 0.3, the tangent angle is 0.2.
			for (int pointI = 1; pointI < nPointsForTangentEstimate + 1; pointI++) {
				startAngle += Math.atan2(points.get(pointI).getY() - start.getY(), points.get(pointI).getX() - start.getX());
			}
			startAngle /= nPointsForTangentEstimate;

			// Placing the controls a third of the way along gives uniform speed when the stroke is
			// a straight line.
			control1 = new Point(start.getX() + length / 3 * Math.cos(startAngle), start.getY() + length / 3 * Math.sin(startAngle),
					points.get(1).getTime());

			double endAngle = 0;
			// Walks back from the second-to-last point over n points and measures each direction
			// toward the end, so control2 is placed behind the end along that angle.
			for (int pointI = points.size() - 2; pointI >= points.size() - nPointsForTangentEstimate - 1; pointI--) {
				endAngle += Math.atan2(end.getY() - points.get(pointI).getY(), end.getX() - points.get(pointI).getX());
			}
			endAngle /= nPointsForTangentEstimate;

			control2 = new Point(end.getX() - length / 3 * Math.cos(endAngle), end.getY() - length / 3 * Math.sin(endAngle),
					points.get(points.size() - 2).getTime());

			lineToLengthRatio = start.distance(end) / getOriginalLength();
		} else {
			start = null;
			control1 = null;
			control2 = null;
			end = null;
		}
	}

	@Override
	public double distance(final IPoint p) {
		if (start == null) {
			return Double.POSITIVE_INFINITY;
		}

		// if the bezier is too lineish (means small error), not possible to
		// reliably distinguish from a line
		if (lineToLengthRatio > maximalLineToLengthRatio) {
			return Double.POSITIVE_INFINITY;
		} else {
			double minimal = Double.POSITIVE_INFINITY;
			// Samples t from 0 to 1 in steps of 0.01, so the result is the distance to the nearest
			// sample and never less than the true distance to the curve.
			double dt = 0.01;
			final double sx = start.getX();
			final double sy = start.getY();
			final double c1x = control1.getX();
			final double c1y = control1.getY();
			final double c2x = control2.getX();
			final double c2y = control2.getY();
			final double ex = end.getX();
			final double ey = end.getY();
			for (double t = 0; t <= 1; t += dt) {
				// Expanded power-basis form of B(t) = (1−t)³S + 3t(1−t)²C1 + 3t²(1−t)C2 + t³E; at
				// t = 0 it gives S.
				Point Q = new Point(t * t * t * (-sx + 3 * c1x - 3 * c2x + ex) + t * t * (3 * sx - 6 * c1x + 3 * c2x) + t * (-3 * sx + 3 * c1x) + sx,
						t * t * t * (-sy + 3 * c1y - 3 * c2y + ey) + t * t * (3 * sy - 6 * c1y + 3 * c2y) + t * (-3 * sy + 3 * c1y) + sy, 0);
				minimal = Math.min(minimal, p.distance(Q));

			}
			return minimal;
		}
	}

	@Override
	public double getLength() {
		throw new UnsupportedOperationException();
	}

	public IPoint getStart() {
		return start;
	}

	public IPoint getControl1() {
		return control1;
	}

	public IPoint getControl2() {
		return control2;
	}

	public IPoint getEnd() {
		return end;
	}

	@Override
	public String toString() {
		return (new StringBuilder()).append("bezier: (").append(start.getX()).append(",").append(start.getY()).append("), ").append("(").append(control1.getX()).append(",").append(control1.getY()).append("), ").append("(").append(control2.getX()).append(",").append(control2.getY()).append("), ")
				.append("(").append(end.getX()).append(",").append(end.getY()).append(")").toString();
	}

	/**
	 * Box of the four defining points, which encloses the curve because a Bézier curve lies inside
	 * the convex hull of its points.
	 */
	public BoundingBox getBoundingBox() {
		return new BoundingBox(Math.min(Math.min(start.getX(), end.getX()), Math.min(control1.getX(), control2.getX())), Math.min(
				Math.min(start.getY(), end.getY()), Math.min(control1.getY(), control2.getY())), Math.max(Math.max(start.getX(), end.getX()),
				Math.max(control1.getX(), control2.getX())), Math.max(Math.max(start.getY(), end.getY()), Math.max(control1.getY(), control2.getY())));
	}

	@Override
	public IBeautifiable.Type getBeautificationType() {
		return IBeautifiable.Type.SHAPE;
	}

	@Override
	public Shape getBeautifiedShape() {
		return new CubicCurve2D.Double(start.getX(), start.getY(), control1.getX(), control1.getY(), control2.getX(), control2.getY(), end.getX(),
				end.getY());
	}

	@Override
	public IShapePainter getBeautifiedShapePainter() {
		return null;
	}

	@Override
	public Image getBeautifiedImage() {
		throw new UnsupportedOperationException();
	}

	@Override
	public BoundingBox getBeautifiedImageBoundingBox() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setBeautificationType(IBeautifiable.Type type) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setBeautifiedImage(Image image, BoundingBox boundingBox) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setBeautifiedShape(Shape shape) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setBeautifiedShapePainter(IShapePainter shapePainter) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Color getColor() {
		return new Color(160, 160, 160);
	}

	@Override
	public Boolean isVisible() {
		return true;
	}

	@Override
	public void setColor(Color color) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setVisible(boolean visible) {
		throw new UnsupportedOperationException();
	}
}
