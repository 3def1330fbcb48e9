/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.foundation.front.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A command that the channel servlet runs for the action it is mapped to.
 */
public interface LAbstractCommand {
	public void execute(HttpServletRequest req, HttpServletResponse res) throws Exception;
}
