// Stand-in for the org.ladder sketch library, written for this project: only the members it calls.
package org.ladder.core.sketch;

public class BoundingBox {
	private double m_minX, m_minY, m_maxX, m_maxY;

	public BoundingBox(double minX, double minY, double maxX, double maxY) {
		m_minX = minX;
		m_minY = minY;
		m_maxX = maxX;
		m_maxY = maxY;
	}
}
