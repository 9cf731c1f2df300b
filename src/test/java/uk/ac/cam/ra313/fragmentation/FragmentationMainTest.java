/*
 * Drives a FragmentationMain window through its own buttons. The constructor flattens the
 * component tree once into components and hands the window the L and circle strokes from
 * FragmentTest. click, field and shown then search that list by button text, label text and type.
 * JUnit builds a new instance per test, so each test starts with a fresh window and sketch.
 */
package uk.ac.cam.ra313.fragmentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;
import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.ISketch;
import org.ladder.core.sketch.IStroke;
import org.ladder.core.sketch.Sketch;
import org.ladder.ui.drawpanel.old.DrawPanel;

/**
 * Clicks the real window's buttons on a sketch handed in through setSketch. Needs a display.
 */
public class FragmentationMainTest {
	private final FragmentationMain window = new FragmentationMain();
	private final List<Component> components = new ArrayList<Component>();
	private final Sketch sketch = new Sketch();

	public FragmentationMainTest() {
		collect(window.getContentPane());
		sketch.setStrokes(new ArrayList<IStroke>(Arrays.asList(FragmentTest.lStroke(), FragmentTest.ellipseStroke(80, 80))));
		window.setSketch(sketch);
	}

	/**
	 * Depth first, each component before its children, so a label precedes the controls after it
	 * in its container; field depends on that order.
	 */
	private void collect(Container container) {
		for (Component component : container.getComponents()) {
			components.add(component);
			if (component instanceof Container) {
				collect((Container) component);
			}
		}
	}

	private void click(String text) {
		for (Component component : components) {
			// Clicks every button with this text, not just the first, and an unknown text clicks
			// nothing. doClick runs the listeners on this thread, so their exceptions reach the
			// test.
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
				((AbstractButton) component).doClick();
			}
		}
	}

	/** The field that follows the label with this text. */
	private JTextField field(String label) {
		for (int i = 0; i < components.size(); ++i) {
			if (components.get(i) instanceof JLabel && label.equals(((JLabel) components.get(i)).getText())) {
				return (JTextField) components.get(i + 1);
			}
		}
		throw new IllegalArgumentException(label);
	}

	private ISketch shown() {
		for (Component component : components) {
			if (component instanceof DrawPanel) {
				// Asks the panel on each call rather than keeping a reference, so a sketch the
				// window installs later is seen.
				return ((DrawPanel) component).getSketch();
			}
		}
		throw new IllegalStateException();
	}

	@Test
	public void fragmentTurnsStrokesIntoShapes() {
		click("Fragment");
		assertEquals(3, shown().getShapes().size());
		assertEquals(2, shown().getNumStrokes());
	}

	@Test
	public void nonNumericFieldLeavesTheSketchAsItWas() {
		field("weight[arc]").setText("abc");
		try {
			click("Fragment");
			// fail throws AssertionError, which the catch below does not take, so the test fails
			// if Fragment parses the field without error.
			fail();
		} catch (NumberFormatException e) {
			// The panel still holds the very object passed to setSketch, with no shapes: the bad
			// number stops the click before any result reaches the panel.
			assertSame(sketch, shown());
			assertEquals(0, shown().getShapes().size());
		}
	}

	@Test
	public void clearEmptiesTheSketch() {
		click("Fragment");
		click("Clear");
		assertEquals(0, shown().getNumStrokes());
		assertEquals(0, shown().getShapes().size());
	}

	@Test
	public void saveClearLoadBringsTheSameStrokesBack() {
		// This list is captured before the clicks, so the loop below needs Clear not to empty it
		// in place.
		List<IStroke> strokes = sketch.getStrokes();
		click("Save");
		click("Clear");
		click("Load");
		assertEquals(2, shown().getNumStrokes());
		for (int strokeI = 0; strokeI < 2; ++strokeI) {
			List<IPoint> saved = strokes.get(strokeI).getPoints();
			List<IPoint> loaded = shown().getStrokes().get(strokeI).getPoints();
			assertEquals(saved.size(), loaded.size());
			for (int i = 0; i < saved.size(); ++i) {
				// Exact comparison holds because DOMOutput writes Double.toString and DOMInput
				// reads Double.parseDouble, which gives back the same double.
				assertEquals(saved.get(i).getX(), loaded.get(i).getX(), 0);
				assertEquals(saved.get(i).getY(), loaded.get(i).getY(), 0);
				assertEquals(saved.get(i).getTime(), loaded.get(i).getTime());
			}
		}
	}
}
