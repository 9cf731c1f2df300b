// Stand-in for the org.ladder sketch library, written for this project: only the members it calls.
package org.ladder.core.sketch;

import java.util.List;

public class Stroke implements IStroke {
	private List<IPoint> m_points;

	public Stroke(List<IPoint> points) {
		m_points = points;
	}

	public List<IPoint> getPoints() {
		return m_points;
	}

	public int getNumPoints() {
		return m_points.size();
	}
}
