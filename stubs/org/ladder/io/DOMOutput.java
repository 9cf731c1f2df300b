// Stand-in for the org.ladder library, written for this project: only the members it calls.
package org.ladder.io;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.ISketch;
import org.ladder.core.sketch.IStroke;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a sketch's strokes as &lt;sketch&gt;&lt;stroke&gt;&lt;point x y time/&gt;..., the
 * form DOMInput reads. Shapes are not written.
 */
public class DOMOutput {
	public void toFile(ISketch sketch, File file) throws ParserConfigurationException, TransformerException {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element sketchElement = document.createElement("sketch");
		document.appendChild(sketchElement);
		for (IStroke stroke : sketch.getStrokes()) {
			Element strokeElement = document.createElement("stroke");
			sketchElement.appendChild(strokeElement);
			for (IPoint point : stroke.getPoints()) {
				Element pointElement = document.createElement("point");
				pointElement.setAttribute("x", Double.toString(point.getX()));
				pointElement.setAttribute("y", Double.toString(point.getY()));
				pointElement.setAttribute("time", Long.toString(point.getTime()));
				strokeElement.appendChild(pointElement);
			}
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(document), new StreamResult(file));
	}
}
