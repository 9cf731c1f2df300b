// Stand-in for the org.ladder sketch library, written for this project: only the members it calls.
package org.ladder.core.sketch;

public interface IShape {
	public BoundingBox getBoundingBox();
}
