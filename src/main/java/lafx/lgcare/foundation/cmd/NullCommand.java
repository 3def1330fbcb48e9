/*
 * Runs in place of a real command and leaves the request and response untouched.
 */
package lafx.lgcare.foundation.cmd;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 아무 처리도 하지 않는 command.
 */
public class NullCommand extends AbstractCmd {
	public void execute(HttpServletRequest req, HttpServletResponse res) throws Exception {}
}
