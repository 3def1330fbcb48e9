/*
 * Builds LMultiData maps of created, updated and deleted rows, either from repeated request
 * parameters or from a delimited grid string. In both cases each column key maps to values in row
 * order, and LAF_CUD_FILTER_KEY holds, at the same positions, the matching create, update or
 * delete marker.
 */
package lafx.lgcare.support.collection;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import kr.co.comsquare.db.SaveResultSet;
import kr.co.comsquare.util.Tokenizer;

import laf.core.log.LLog;
import laf.support.collection.LMultiData;

public class CollectionFilter {
	private CollectionFilter() {}
	
	public static LMultiData cudMultiDataFilter(HttpServletRequest req, String actionKey, String createValue, String updateValue, String deleteValue){
		LMultiData multiData = new LMultiData("cudMultiData");		
		ArrayList indexList = new ArrayList();
		ArrayList actionKeyList = new ArrayList();
		
		String actionValue;
		// Rows are chosen by position: each value of actionKey that equals one of the three action
		// values records its index, and a row with any other value is dropped.
		String[] actionValues = req.getParameterValues(actionKey);
		if(actionValues==null){		
			return multiData;
		}
		for(int inx = 0; inx < actionValues.length; inx++){
			actionValue = actionValues[inx];
			if(actionValue.equals(createValue)){
				indexList.add(""+inx);
				actionKeyList.add("LAF_CREATE_FILTER_VALUE");
			}else if(actionValue.equals(updateValue)){
				indexList.add(""+inx);
				actionKeyList.add("LAF_UPDATE_FILTER_VALUE");
			}else if(actionValue.equals(deleteValue)){
				indexList.add(""+inx);
				actionKeyList.add("LAF_DELETE_FILTER_VALUE");				
			}
		}
		
		multiData.put("LAF_CUD_FILTER_KEY",actionKeyList);
		
		Enumeration e = req.getParameterNames();
		String key;
		String[] values;
		// Example: action values [C, X, D] with create C and delete D keep indexes 0 and 2. A
		// parameter name=[a, b] then yields [a, null], since index 2 is past its two values.
		while(e.hasMoreElements()){
			key = (String)e.nextElement();
			values = req.getParameterValues(key);
			// The action parameter itself is skipped because its markers are already stored under
			// LAF_CUD_FILTER_KEY.
			if(key.equals(actionKey)){continue;}
			ArrayList list = new ArrayList();
			int indexLength = indexList.size();
			for(int jnx = 0; jnx < indexLength; jnx++){
				int index = Integer.parseInt((String)indexList.get(jnx));
				if(index >= values.length){
					list.add(null);
				}else{
					list.add(values[index]);
				}
			}
			
			multiData.put(key,list);
		}
		
		return multiData;
	}
	
	public static LMultiData gridMultiDataFilter(String reqData, String colSep, String rowSep){		
		LMultiData gridData = new LMultiData("gridMultiData");
		if(reqData == null){return gridData;}
		SaveResultSet insertRs = new SaveResultSet();
		SaveResultSet updateRs = new SaveResultSet();
		SaveResultSet deleteRs = new SaveResultSet();
		if(colSep==null||"".equals(colSep)){colSep = "^";}
		if(rowSep==null||"".equals(rowSep)){rowSep = "|";}
		Tokenizer.getSaveResultSet(reqData, insertRs, updateRs, deleteRs, colSep, rowSep);
		// The first row token is the header: with the default separators, "id^name|..." gives the
		// keys id and name, and then LAF_CUD_FILTER_KEY is appended. A reqData with no row token
		// makes nextToken throw.
		StringTokenizer keys = new StringTokenizer(reqData,rowSep);
		StringTokenizer keyValue = new StringTokenizer(keys.nextToken(),colSep);
		
		ArrayList keyList = new ArrayList();
		while(keyValue.hasMoreTokens()){
			keyList.add(keyValue.nextToken());
		}
		keyList.add("LAF_CUD_FILTER_KEY");
		
		LLog.debug.println(new StringBuffer("keyList.size():").append(keyList.size()).toString());
		String key;
		// For each key, values are appended from insert rows, then update rows, then delete rows,
		// so every key's list follows the same row order and the marker list lines up with it.
		for(int inx=0; inx<keyList.size(); inx++){
			key = (String)keyList.get(inx);
			while(insertRs.next()){
				if(key.equals("LAF_CUD_FILTER_KEY")){
					gridData.add(key,"LAF_CREATE_FILTER_VALUE");
				}else{
					gridData.add(key,insertRs.get(key));
				}
			}
			while(updateRs.next()){
				if(key.equals("LAF_CUD_FILTER_KEY")){
					gridData.add(key,"LAF_UPDATE_FILTER_VALUE");
				}else{
					gridData.add(key,updateRs.get(key));
				}
			}
			while(deleteRs.next()){
				if(key.equals("LAF_CUD_FILTER_KEY")){
					gridData.add(key,"LAF_DELETE_FILTER_VALUE");
				}else{
					gridData.add(key,deleteRs.get(key));
				}
			}
			// re-parse so the result sets start over for the next key
			Tokenizer.getSaveResultSet(reqData, insertRs, updateRs, deleteRs, colSep, rowSep);		
		}	
		LLog.debug.println(new StringBuffer("aaaa:").append(gridData).toString());
		return gridData;
	}
}
