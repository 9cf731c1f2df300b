/*
 * Inclusive start and end point indexes of a stroke segment.
 */
package uk.ac.cam.ra313.fragmentation;

public class Index {
	public int start, end;
	public Index(int Start, int End) {
		start = Start;
		end = End;
	}
}
