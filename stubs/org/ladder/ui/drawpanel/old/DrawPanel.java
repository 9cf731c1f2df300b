// Stand-in for the org.ladder library, written for this project: only the members it calls.
package org.ladder.ui.drawpanel.old;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.ladder.core.sketch.IBeautifiable;
import org.ladder.core.sketch.IDrawingAttributes;
import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.IShape;
import org.ladder.core.sketch.ISketch;
import org.ladder.core.sketch.IStroke;
import org.ladder.core.sketch.Point;
import org.ladder.core.sketch.Stroke;

/**
 * Shows a sketch: strokes as black polylines, and over them each beautifiable shape of Type
 * SHAPE in its colour. Pressing and dragging the mouse adds one stroke to the sketch.
 */
public class DrawPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private ISketch m_sketch;
	private List<IPoint> m_currentPoints;

	public DrawPanel(ISketch sketch) {
		m_sketch = sketch;
		setBackground(Color.WHITE);
		MouseAdapter pen = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				m_currentPoints = new ArrayList<IPoint>();
				m_sketch.getStrokes().add(new Stroke(m_currentPoints));
				mouseDragged(e);
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				m_currentPoints.add(new Point(e.getX(), e.getY(), e.getWhen()));
				refresh();
			}
		};
		addMouseListener(pen);
		addMouseMotionListener(pen);
	}

	public ISketch getSketch() {
		return m_sketch;
	}

	public void setSketch(ISketch sketch) {
		m_sketch = sketch;
	}

	public void refresh() {
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(Color.BLACK);
		for (IStroke stroke : m_sketch.getStrokes()) {
			List<IPoint> points = stroke.getPoints();
			for (int i = 1; i < points.size(); ++i) {
				g2.drawLine((int) points.get(i - 1).getX(), (int) points.get(i - 1).getY(),
						(int) points.get(i).getX(), (int) points.get(i).getY());
			}
		}
		for (IShape shape : m_sketch.getShapes()) {
			if (shape instanceof IBeautifiable
					&& ((IBeautifiable) shape).getBeautificationType() == IBeautifiable.Type.SHAPE) {
				g2.setColor(((IDrawingAttributes) shape).getColor());
				g2.draw(((IBeautifiable) shape).getBeautifiedShape());
			}
		}
	}
}
