package lafx.esf.bridge.trustform.channel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.comsquare.rwXmlLib.RwXml;

import laf.foundation.front.channel.LNavigationMapper;
import laf.foundation.front.command.LCommandException;

import lafx.esf.bridge.trustform.command.LAbstractTrustformCommand;

/**
 * 입력 정보를 가지고 Command를 비지니스로직 수행하는 클라스
 */
public class LTrustformCommandEngine {
	// Disable default Constructor.
	private LTrustformCommandEngine() {}
	
	/**
	 * 입력 정보를 가지고 Command를 실행시킨다.
	 * @param req Http Request
	 * @param res Http Response
	 * @param rx Trustform 응답 메세지
	 * @param actionName request에 대한 addAction 명   
	 */
	public static void executeCommand( HttpServletRequest req, HttpServletResponse res, RwXml rx, String actionName) throws Exception{
		// A null or empty count means the action maps to a single command.
		String commandNo = LNavigationMapper.getCommandNoMapper(actionName);

		if(commandNo == null || "".equals(commandNo)){
			processCommand( req, res, rx, actionName);
		}
		else{
			processMultiCommand( req, res, rx, actionName, commandNo);
		}
		
	}


	/**
	 * 입력 정보를 가지고 Command를 실행시킨다.
	 * @param req Http Request
	 * @param res Http Response
	 * @param rx Trustform 응답 메세지   
	 * @param actionName request에 대한 addAction 명   
	 */
	private static void processCommand( HttpServletRequest req, HttpServletResponse res, RwXml rx, String actionName) throws Exception {
		String commandName = LNavigationMapper.getCommandMapper(actionName);

		LAbstractTrustformCommand cmd = null;
		try {
			// The context class loader is used so command classes are resolved from the calling
			// thread's loader.
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader(); 
			Class classCmd = classLoader.loadClass(commandName);
			// Each request gets a new instance; the class must be a LAbstractTrustformCommand with
			// an accessible no-argument constructor.
			cmd = (LAbstractTrustformCommand) classCmd.newInstance();
		}
		catch(ClassNotFoundException e){
			throw new LCommandException("LAF_CMD_001", new StringBuffer("Command Class Not Found [").append(commandName).append("]").toString(), e);
		}
		catch(InstantiationException e){
			throw new LCommandException("LAF_CMD_002", new StringBuffer("Command Class Could not Instantiation [").append(commandName).append("]").toString(), e);
		}
		catch(IllegalAccessException e){
			throw new LCommandException("LAF_CMD_003", new StringBuffer("Command Class Illegaliy Access [").append(commandName).append("]").toString(), e);
		}
       
		cmd.execute(req, res, rx);
	}


	/**
	 * 입력 정보를 가지고 다중으로 정의된 Command를 실행시킨다.
	 * @param req Http Request
	 * @param res Http Response
	 * @param rw Trustform 응답 메세지   
	 * @param actionName request에 대한 addAction 명
	 * @param commandNo Command 개수
	 */
	private static void processMultiCommand( HttpServletRequest req, HttpServletResponse res, RwXml rw, String actionName, String commandNo) throws Exception{
		// A non-numeric count throws NumberFormatException, and zero or less runs no command.
		int commandNumber = Integer.parseInt(commandNo);

		ClassLoader classLoader = Thread.currentThread().getContextClassLoader(); 

		LAbstractTrustformCommand cmd = null;

		for(int i=0;i<commandNumber;i++){
			// Mapper indices start at 1, so a count of 3 runs commands 1, 2 and 3 in order.
			String commandName = LNavigationMapper.getCommandMapper(actionName, i + 1);
	 
			try{
				Class classCmd = classLoader.loadClass(commandName);
				cmd = (LAbstractTrustformCommand) classCmd.newInstance();
			}
			catch(ClassNotFoundException e) {
				throw new LCommandException("LAF_CMD_001", new StringBuffer("Command Class Not Found [").append(commandName).append("]").toString(), e);
			}
			catch(InstantiationException e) {
				throw new LCommandException("LAF_CMD_002", new StringBuffer("Command Class Could not Instantiation [").append(commandName).append("]").toString(), e);
			}
			catch(IllegalAccessException e) {
				throw new LCommandException("LAF_CMD_003", new StringBuffer("Command Class Illegaliy Access [").append(commandName).append("]").toString(), e);
			}
			
			// All commands share one response object. An exception stops the loop, but output from
			// earlier commands stays in it.
			cmd.execute(req, res, rw);
		}
	}
}
