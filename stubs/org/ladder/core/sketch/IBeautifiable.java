// Stand-in for the org.ladder sketch library, written for this project: only the members it calls.
package org.ladder.core.sketch;

import java.awt.Image;
import java.awt.Shape;

/**
 * A shape of Type SHAPE is drawn as its getBeautifiedShape().
 */
public interface IBeautifiable {
	public enum Type {
		SHAPE
	}

	public Type getBeautificationType();

	public void setBeautificationType(Type type);

	public Shape getBeautifiedShape();

	public void setBeautifiedShape(Shape shape);

	public IShapePainter getBeautifiedShapePainter();

	public void setBeautifiedShapePainter(IShapePainter shapePainter);

	public Image getBeautifiedImage();

	public BoundingBox getBeautifiedImageBoundingBox();

	public void setBeautifiedImage(Image image, BoundingBox boundingBox);
}
