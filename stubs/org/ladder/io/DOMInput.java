// Stand-in for the org.ladder library, written for this project: only the members it calls.
package org.ladder.io;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.ISketch;
import org.ladder.core.sketch.IStroke;
import org.ladder.core.sketch.Point;
import org.ladder.core.sketch.Sketch;
import org.ladder.core.sketch.Stroke;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the strokes that DOMOutput writes back into a new sketch.
 */
public class DOMInput {
	public ISketch parseDocument(File file) throws ParserConfigurationException, SAXException, IOException {
		Element sketchElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		List<IStroke> strokes = new ArrayList<IStroke>();
		NodeList strokeElements = sketchElement.getElementsByTagName("stroke");
		for (int strokeI = 0; strokeI < strokeElements.getLength(); ++strokeI) {
			List<IPoint> points = new ArrayList<IPoint>();
			NodeList pointElements = ((Element) strokeElements.item(strokeI)).getElementsByTagName("point");
			for (int pointI = 0; pointI < pointElements.getLength(); ++pointI) {
				Element pointElement = (Element) pointElements.item(pointI);
				points.add(new Point(Double.parseDouble(pointElement.getAttribute("x")),
						Double.parseDouble(pointElement.getAttribute("y")),
						Long.parseLong(pointElement.getAttribute("time"))));
			}
			strokes.add(new Stroke(points));
		}
		Sketch sketch = new Sketch();
		sketch.setStrokes(strokes);
		return sketch;
	}
}
