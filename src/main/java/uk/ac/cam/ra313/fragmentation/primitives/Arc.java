/*
 * Fits a circular arc to a point list by least squares, then finds its signed angular extent by
 * walking the points around the fitted centre. The fit solves x²+y² = 2ax + 2by + c for (a, b, c)
 * through the normal equations, which gives the centre (a, b) and the radius sqrt(c + a² + b²).
 * distance reports how far a point lies from the circle, or infinity when the extent is below the
 * minimum. The beautified shape converts the stored radians into an Arc2D.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import java.awt.Color;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.util.List;

import org.ladder.core.sketch.BoundingBox;
import org.ladder.core.sketch.IBeautifiable;
import org.ladder.core.sketch.IDrawingAttributes;
import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.IShapePainter;
import org.ladder.core.sketch.Point;

/**
 * 
 * An arc is a circular arc.
 * 
 */
public class Arc extends Primitive implements IDrawingAttributes,
		IBeautifiable {

	private IPoint centre;
	private double r;
	private double startAngle;
	private double extent;
	/**
	 * Smallest absolute extent in radians at which distance gives a finite result.
	 */
	private double minimalArcExtent;

	public Arc(List<IPoint> aPoints, double aMinimalArcExtent) {
		super(aPoints);

		minimalArcExtent = aMinimalArcExtent;

		// Least-squares fit of a circle to the polyline
		int n = points.size();
		// Xt[i][j] (transposed X) is equal to X[j][i]
		// X[i][j] = (2 x_i, 2 y_i, 1)[j]
		double Xt[][] = new double[3][n];
		// The rows of Xt are the columns of the design matrix, holding 2x, 2y and 1 for each
		// point; later code divides rows 0 and 1 by 2 to get the raw coordinates back.
		int i;
		for (i = 0; i < n; i++) {
			Xt[0][i] = 2 * points.get(i).getX();
		}
		for (i = 0; i < n; i++) {
			Xt[1][i] = 2 * points.get(i).getY();
		}
		for (i = 0; i < n; i++) {
			Xt[2][i] = 1;
		}
		double XtX[][] = new double[3][3];
		for (i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				XtX[i][j] = 0;
				for (int k = 0; k < n; k++) {
					XtX[i][j] += Xt[i][k] * Xt[j][k];
				}
			}
		}

		// Compute the inverse of XtX and the solution beta
		// inverse of A[0][0] A[0][1] A[0][2]
		// A[1][0] A[1][1] A[1][2]
		// A[2][0] A[2][1] A[2][2]:
		// 1/det*(A[1][1]*A[2][2] - A[2][1]*A[1][2]) -1/det*(A[0][1]*A[2][2] -
		// A[2][1]*A[0][2]) 1/det*(A[0][1]*A[1][2] - A[1][1]*A[0][2])
		// -1/det*(A[1][0]*A[2][2] - A[2][0]*A[1][2]) 1/det*(A[0][0]*A[2][2] -
		// A[2][0]*A[0][2]) -1/det*(A[0][0]*A[1][2] - A[1][0]*A[0][2])
		// 1/det*(A[1][0]*A[2][1] - A[2][0]*A[1][1]) -1/det*(A[0][0]*A[2][1] -
		// A[2][0]*A[0][1]) 1/det*(A[0][0]*A[1][1] - A[1][0]*A[0][1])
		// XtXinv holds the adjugate; the division by det happens below.
		double det = XtX[0][0] * (XtX[2][2] * XtX[1][1] - XtX[2][1] * XtX[1][2]) - XtX[1][0] * (XtX[2][2] * XtX[0][1] - XtX[2][1] * XtX[0][2]) + XtX[2][0] * (XtX[1][2] * XtX[0][1] - XtX[1][1] * XtX[0][2]);
		double XtXinv[][] = new double[3][3];
		XtXinv[0][0] = XtX[2][2] * XtX[1][1] - XtX[2][1] * XtX[1][2];
		XtXinv[0][1] = -(XtX[2][2] * XtX[0][1] - XtX[2][1] * XtX[0][2]);
		XtXinv[0][2] = XtX[1][2] * XtX[0][1] - XtX[1][1] * XtX[0][2];
		XtXinv[1][0] = -(XtX[2][2] * XtX[1][0] - XtX[2][0] * XtX[1][2]);
		XtXinv[1][1] = XtX[2][2] * XtX[0][0] - XtX[2][0] * XtX[0][2];
		XtXinv[1][2] = -(XtX[1][2] * XtX[0][0] - XtX[1][0] * XtX[0][2]);
		XtXinv[2][0] = XtX[2][1] * XtX[1][0] - XtX[2][0] * XtX[1][1];
		XtXinv[2][1] = -(XtX[2][1] * XtX[0][0] - XtX[2][0] * XtX[0][1]);
		XtXinv[2][2] = XtX[1][1] * XtX[0][0] - XtX[1][0] * XtX[0][1];

		double beta[] = new double[3];
		for (i = 0; i < 3; i++) {
			beta[i] = 0;
		}
		// Each pass forms one entry of Xt·y, where y_i = x_i² + y_i², and adds its column's share
		// to beta, so beta ends as adj(XtX)·Xt·y / det.
		for (int j = 0; j < 3; j++) {
			double Xty = 0;
			for (i = 0; i < n; i++) {
				Xty += Xt[j][i]
						* (Math.pow(points.get(i).getX(), 2) + Math
								.pow(points.get(i).getY(), 2));
			}
			for (i = 0; i < 3; i++) {
				beta[i] += XtXinv[i][j] * Xty / det;
			}
		}
		double X = beta[0];
		double Y = beta[1];

		centre = new Point(X, Y, (points.get(0).getTime() + points.get(n - 1)
				.getTime()) / 2);
		// Follows from c = r² − a² − b²; for example a = 3, b = 4 and c = 0 give r = 5.
		r = Math.sqrt(beta[2] + Math.pow(X, 2) + Math.pow(Y, 2));
		// step size
		int di = 1;
		startAngle = Math
				.atan2(Xt[1][0] / 2 - Y, Xt[0][0] / 2 - X);
		double angle = 0;
		// Summing per-step angle changes keeps both the direction and any extra turns. atan2 jumps
		// by 2π across the negative x axis, so each step is wrapped back into (−π, π): a step from
		// −3.0 to 3.0 is 6.0, which becomes 6.0 − 2π ≈ −0.28.
		for (i = di; i < n; i += di) {
			double dangle = Math.atan2(Xt[1][i] / 2 - Y,
					Xt[0][i] / 2 - X)
					- Math.atan2(Xt[1][i - di] / 2 - Y,
							Xt[0][i - di] / 2 - X);
			if (dangle >= Math.PI) {
				dangle -= 2 * Math.PI;
			}
			if (dangle <= -Math.PI) {
				dangle += 2 * Math.PI;
			}
			angle += dangle;
		}
		extent = angle;
		// Extent is clamped to one full turn either way, so strokes that wind more than once count
		// as a full circle.
		if (extent >= 2 * Math.PI) {
			extent = 2 * Math.PI;
		} else if (extent <= -2 * Math.PI) {
			extent = -2 * Math.PI;
		}
	}

	@Override
	public double distance(IPoint p) {
		// if the arc is too small to be distinguished from a line
		if (minimalArcExtent > Math.abs(extent)) {
			// For example, an extent of 0.1 with a minimum of 0.2 lands here.
			return Double.POSITIVE_INFINITY;
		} else {
			// Radial gap between the point and the circle on either side; a point at the centre
			// scores r.
			return Math.abs(r
					- Math.sqrt(Math.pow(centre.getX() - p.getX(), 2)
							+ Math.pow(centre.getY() - p.getY(), 2)));
		}
	}

	@Override
	public double getLength() {
		// Arc length is the radius times the absolute extent, so r = 10 and an extent of −π/2 give
		// about 15.7.
		return Math.abs(r * extent);
	}

	public IPoint getCentre() {
		return centre;
	}

	public double getR() {
		return r;
	}

	public double getStartAngle() {
		return startAngle;
	}

	/**
	 * Signed radians: the sign follows the direction the points turn around the centre, and the
	 * value stays within ±2π.
	 */
	public double getExtent() {
		return extent;
	}

	@Override
	public String toString() {
		return (new StringBuilder())
				.append("arc: c=(")
				.append(centre.getX())
				.append(",")
				.append(centre.getY())
				.append("), r=")
				.append(r)
				.append(" sA=")
				.append(startAngle)
				.append(" ext=")
				.append(extent)
				.toString();
	}

	/**
	 * Box of the whole circle, not just the swept part.
	 */
	public BoundingBox getBoundingBox() {
		return new BoundingBox(centre.getX() - r, centre.getY() - r, centre
				.getX() + r, centre.getY() + r);

	}

	@Override
	public IBeautifiable.Type getBeautificationType() {
		return IBeautifiable.Type.SHAPE;
	}

	@Override
	public Shape getBeautifiedShape() {
		// Arc2D takes degrees, and its angles run with the opposite sign to atan2 on these
		// coordinates, so the start and extent are negated and converted.
		return new Arc2D.Double(centre.getX() - r, centre.getY() - r, 2 * r,
				2 * r, -startAngle * 180 / Math.PI, -extent * 180 / Math.PI,
				Arc2D.OPEN);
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
		return new Color(0, 160, 0);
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
