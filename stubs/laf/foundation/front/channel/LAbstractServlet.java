/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.foundation.front.channel;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import laf.core.config.LConfiguration;
import laf.foundation.front.command.LAbstractCommand;
import laf.foundation.front.command.LCommandException;

/**
 * Channel servlet: every request goes to catchService.
 */
public abstract class LAbstractServlet extends HttpServlet {
	private static final String ERROR_PAGE = "/configuration/laf/error-page";

	protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		catchService(req, res);
	}

	protected abstract void catchService(HttpServletRequest req, HttpServletResponse res);

	/**
	 * Runs the command mapped to the action (the last segment of the servlet path), then forwards
	 * to the action's view if it has one.
	 */
	protected void process(HttpServletRequest req, HttpServletResponse res) throws Exception {
		String path = req.getServletPath();
		String action = path.substring(path.lastIndexOf('/') + 1);
		LNavigationMapper.setAction(req, action);

		String commandName = LNavigationMapper.getCommandMapper(action);
		LAbstractCommand cmd = null;
		try {
			cmd = (LAbstractCommand) Thread.currentThread().getContextClassLoader().loadClass(commandName).newInstance();
		}
		catch (ClassNotFoundException e) {
			throw new LCommandException("LAF_CMD_001", "Command Class Not Found [" + commandName + "]", e);
		}
		cmd.execute(req, res);

		String view = LNavigationMapper.getViewMapper(action);
		if (view != null) {
			getServletContext().getRequestDispatcher(view).forward(req, res);
		}
	}

	/**
	 * Forwards to the configured error page.
	 */
	protected void processError(HttpServletRequest req, HttpServletResponse res) {
		try {
			getServletContext().getRequestDispatcher(LConfiguration.getInstance().get(ERROR_PAGE)).forward(req, res);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
