// Stand-in for the org.ladder sketch library, written for this project: only the members it calls.
package org.ladder.core.sketch;

import java.util.List;

public interface IStroke {
	public List<IPoint> getPoints();

	public int getNumPoints();
}
