/*
 * Swing window where strokes drawn in the draw panel are split into fitted primitives. The
 * settings fields on the right are only read when Fragment is pressed: they are parsed into a
 * SettingsFrag, and the panel's sketch is replaced by the result of Fragment.doFragmentation.
 * Clear, Save and Load also act on that same panel sketch. Save and Load use a fixed sketch.xml in
 * the working directory.
 */
package uk.ac.cam.ra313.fragmentation;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.ladder.core.sketch.ISketch;
import org.ladder.core.sketch.Sketch;
import org.ladder.io.DOMInput;
import org.ladder.io.DOMOutput;
import org.ladder.ui.drawpanel.old.DrawPanel;

import uk.ac.cam.ra313.fragmentation.costs.FragmentationCostMax;
import uk.ac.cam.ra313.fragmentation.costs.PointCostDistance;
import uk.ac.cam.ra313.fragmentation.primitives.ArcFactory;
import uk.ac.cam.ra313.fragmentation.primitives.Bezier;
import uk.ac.cam.ra313.fragmentation.primitives.BezierFactory;
import uk.ac.cam.ra313.fragmentation.primitives.EllipseFactory;
import uk.ac.cam.ra313.fragmentation.primitives.IPrimitiveFactory;
import uk.ac.cam.ra313.fragmentation.primitives.LineFactory;

/**
 * Main for the fragmentation process.
 *
 */
public class FragmentationMain extends JFrame {
	private static final long serialVersionUID = 7582923164094115402L;
	/**
	 * Owns the sketch that every button reads or replaces, so each action must call refresh to
	 * redraw it.
	 */
	private DrawPanel m_drawPanel = new DrawPanel(new Sketch());
	private JButton jbSave, jbLoad;
	/**
	 * Parsed anew on each Fragment press; non-numeric text makes the parse throw inside the
	 * listener, so the sketch is left unchanged.
	 */
	private JTextField jtfUseMethod, jtfThresholdDistGreedy, jtfThresholdDistDynamic, jtfMinimalArcExtent, jtfMinimalEllipseExtent,
					   jtfMaximalLineToLengthRatio, jtfWLine, jtfWEllipse, jtfWArc, jtfWBezier;
	/**
	 * Passed as keepOriginal. When unchecked, the result holds only shapes, so pressing Fragment
	 * again finds no strokes to fragment.
	 */
	private JCheckBox jcbKeep; // keep original shape together with primitives?
	
	/**
	 * Constructor, creates the GUI
	 */
	public FragmentationMain() {
		super("Jane Doe - UROP: Fragmentation");
		
		setSize(1000, 600);
		
		setLayout(new BorderLayout());
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		
		JPanel bottomPanel = new JPanel();
		JButton jbClear = new JButton("Clear");
		// Both shapes and strokes are reset, so fitted primitives from an earlier run disappear
		// too.
		jbClear.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// clear the whole sketch
				m_drawPanel.getSketch().setShapes(new ArrayList<>());
				m_drawPanel.getSketch().setStrokes(new ArrayList<>());
				m_drawPanel.refresh();
			}
		});
		bottomPanel.add(jbClear);
		JButton jbFragment = new JButton("Fragment");
		jbFragment.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// A negative weight disables that primitive type, so n counts the enabled ones and
				// sizes the weight array. For example, the defaults 1.0, 0.5, 1.0, 0.5 give n=4;
				// an arc weight of -1 gives n=3.
				int n = (Double.parseDouble(jtfWLine.getText())>=0 ? 1 : 0) +
						(Double.parseDouble(jtfWEllipse.getText())>=0 ? 1 : 0) +
						(Double.parseDouble(jtfWArc.getText())>=0 ? 1 : 0) +
						(Double.parseDouble(jtfWBezier.getText())>=0 ? 1 : 0),
						i=0;
				double[] weight = new double[n];
				List<IPrimitiveFactory> primitives = new ArrayList<IPrimitiveFactory>();
				// The fixed order Line, Ellipse, Arc, Bezier, with i advancing only on each add,
				// keeps weight[k] paired with primitives.get(k), as SettingsFrag requires. With
				// arc disabled, the Bezier factory sits at index 2 with weight 0.5.
				if(Double.parseDouble(jtfWLine.getText())>=0) {
					primitives.add(new LineFactory());
					weight[i++] = Double.parseDouble(jtfWLine.getText());
				}
				if(Double.parseDouble(jtfWEllipse.getText())>=0) {
					primitives.add(new EllipseFactory(Double.parseDouble(jtfMinimalEllipseExtent.getText())));
					weight[i++] = Double.parseDouble(jtfWEllipse.getText());
				}
				if(Double.parseDouble(jtfWArc.getText())>=0) {
					primitives.add(new ArcFactory(Double.parseDouble(jtfMinimalArcExtent.getText())));
					weight[i++] = Double.parseDouble(jtfWArc.getText());
				}
				if(Double.parseDouble(jtfWBezier.getText())>=0) {
					primitives.add(new BezierFactory(Double.parseDouble(jtfMaximalLineToLengthRatio.getText()), 3));
					weight[i++] = Double.parseDouble(jtfWBezier.getText());
				}
				// The cost object is built here rather than taken from a field, so it cannot be
				// changed from the panel. Fragment handles method codes 1, 2 and 3.
				SettingsFrag settingsFrag = new SettingsFrag(
						Integer.parseInt(jtfUseMethod.getText()),
						jcbKeep.isSelected(),
						Double.parseDouble(jtfThresholdDistGreedy.getText()),
						Double.parseDouble(jtfThresholdDistDynamic.getText()),
						primitives,
						weight,
						new FragmentationCostMax(new PointCostDistance()));
				// The new sketch is built from the current sketch's strokes and then displayed in
				// its place.
				m_drawPanel.setSketch(Fragment.doFragmentation(m_drawPanel.getSketch(), settingsFrag));
				m_drawPanel.refresh();
			}
        });
		bottomPanel.add(jbFragment);
		jbSave = new JButton("Save");
		jbSave.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					ISketch sk = m_drawPanel.getSketch();
					// Only strokes are copied into the saved sketch, so fitted shapes are never
					// written. Each save overwrites the same file.
					Sketch skSave = new Sketch();
					skSave.setStrokes(sk.getStrokes());
					
					new DOMOutput().toFile(skSave, new File("sketch.xml"));
				} catch (Exception e) {
					// Failures are only printed to the console, with no message in the window.
					e.printStackTrace();
				}
			}
		});
		bottomPanel.add(jbSave);
		jbLoad = new JButton("Load");
		jbLoad.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					// If parsing fails, the previous sketch stays and the refresh below still
					// runs.
					m_drawPanel.setSketch(new DOMInput().parseDocument(new File("sketch.xml")));
				} catch (Exception e) {
					e.printStackTrace();
				} 
				m_drawPanel.refresh();
			}
		});
		bottomPanel.add(jbLoad);
		
		JPanel settingsPanel = new JPanel();
		// Eleven rows by two columns match the eleven label and field pairs added below.
		settingsPanel.setLayout(new GridLayout(11, 2));
		settingsPanel.add(new JLabel("useMethod"));
		jtfUseMethod = new JTextField("3");
		settingsPanel.add(jtfUseMethod);
		settingsPanel.add(new JLabel("thresholdDistGreedy"));
		jtfThresholdDistGreedy = new JTextField("3");
		settingsPanel.add(jtfThresholdDistGreedy);
		settingsPanel.add(new JLabel("thresholdDistDynamic"));
		jtfThresholdDistDynamic = new JTextField("4");
		settingsPanel.add(jtfThresholdDistDynamic);
		settingsPanel.add(new JLabel("minimalArcExtent"));
		jtfMinimalArcExtent = new JTextField(Double.toString(Math.PI/4));
		settingsPanel.add(jtfMinimalArcExtent);
		settingsPanel.add(new JLabel("minimalEllipseExtent"));
		jtfMinimalEllipseExtent = new JTextField("5.654866776461628");
		settingsPanel.add(jtfMinimalEllipseExtent);
		settingsPanel.add(new JLabel("maximalLineToLengthRatio"));
		// The default Bezier limit is derived from the same angle as the default minimal arc
		// extent.
		jtfMaximalLineToLengthRatio = new JTextField(Double.toString(Bezier.bezierLimitFromArc(Math.PI/4)));
		settingsPanel.add(jtfMaximalLineToLengthRatio);
		settingsPanel.add(new JLabel("weight[line]"));
		jtfWLine = new JTextField("1.0");
		settingsPanel.add(jtfWLine);
		settingsPanel.add(new JLabel("weight[ellipse]"));
		jtfWEllipse = new JTextField("0.5");
		settingsPanel.add(jtfWEllipse);
		settingsPanel.add(new JLabel("weight[arc]"));
		jtfWArc = new JTextField("1.0");
		settingsPanel.add(jtfWArc);
		settingsPanel.add(new JLabel("weight[bezier]"));
		jtfWBezier = new JTextField("0.5");
		settingsPanel.add(jtfWBezier);
		settingsPanel.add(new JLabel("keepOriginal"));
		jcbKeep = new JCheckBox();
		jcbKeep.setSelected(true);
		settingsPanel.add(jcbKeep);
		
		getContentPane().add(m_drawPanel, BorderLayout.CENTER);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
		getContentPane().add(settingsPanel, BorderLayout.EAST);
	}
	
	/**
	 * Replaces the displayed sketch and redraws, the same two steps the Load button performs.
	 */
	public void setSketch(ISketch sketch) {
		m_drawPanel.setSketch(sketch);
		m_drawPanel.refresh();
	}
	
	/**
	 * Main method
	 */
	public static void main(String[] args) {
		// Constructing the frame builds the whole interface, and setVisible shows it. Closing the
		// window exits the program because of EXIT_ON_CLOSE.
		final FragmentationMain frame = new FragmentationMain();
		frame.setVisible(true);
	}
}
