// Stand-in for the org.ladder sketch library, written for this project: only the members it calls.
package org.ladder.core.sketch;

import java.awt.Color;

public interface IDrawingAttributes {
	public Color getColor();

	public Boolean isVisible();

	public void setColor(Color color);

	public void setVisible(boolean visible);
}
