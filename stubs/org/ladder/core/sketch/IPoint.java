// Stand-in for the org.ladder sketch library, written for this project: only the members it calls.
package org.ladder.core.sketch;

public interface IPoint {
	public double getX();

	public double getY();

	public long getTime();

	/**
	 * Euclidean distance to p.
	 */
	public double distance(IPoint p);
}
