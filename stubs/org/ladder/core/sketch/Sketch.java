// Stand-in for the org.ladder sketch library, written for this project: only the members it calls.
package org.ladder.core.sketch;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the lists it is given, without copying.
 */
public class Sketch implements ISketch {
	private List<IStroke> m_strokes = new ArrayList<IStroke>();
	private List<IShape> m_shapes = new ArrayList<IShape>();

	public List<IStroke> getStrokes() {
		return m_strokes;
	}

	public void setStrokes(List<IStroke> strokes) {
		m_strokes = strokes;
	}

	public int getNumStrokes() {
		return m_strokes.size();
	}

	public List<IShape> getShapes() {
		return m_shapes;
	}

	public void setShapes(List<IShape> shapes) {
		m_shapes = shapes;
	}

	public void addShape(IShape shape) {
		m_shapes.add(shape);
	}
}
