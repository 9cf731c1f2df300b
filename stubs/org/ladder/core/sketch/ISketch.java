// Stand-in for the org.ladder sketch library, written for this project: only the members it calls.
package org.ladder.core.sketch;

import java.util.List;

public interface ISketch {
	public List<IStroke> getStrokes();

	public void setStrokes(List<IStroke> strokes);

	public int getNumStrokes();

	public List<IShape> getShapes();

	public void setShapes(List<IShape> shapes);

	public void addShape(IShape shape);
}
