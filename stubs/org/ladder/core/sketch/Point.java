// Stand-in for the org.ladder sketch library, written for this project: only the members it calls.
package org.ladder.core.sketch;

public class Point implements IPoint {
	private double m_x, m_y;
	private long m_time;

	public Point(double x, double y, long time) {
		m_x = x;
		m_y = y;
		m_time = time;
	}

	public double getX() {
		return m_x;
	}

	public double getY() {
		return m_y;
	}

	public long getTime() {
		return m_time;
	}

	public double distance(IPoint p) {
		return Math.hypot(m_x - p.getX(), m_y - p.getY());
	}
}
