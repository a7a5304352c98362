/*
 * Stand-in for the ISE engine's client (com.muhayu.ise.client.ISENativeClient), which can't be had.
 * It carries a call's request parameters to the stand-in engine of its address (StandInEngine, in this
 * process) and its answer parameters back, read by index.
 */
package com.muhayu.ise.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ISENativeClient {
	private final String address;
	private String family;
	private String name;
	private final Map<String, Object> request = new LinkedHashMap<String, Object>();
	private final List<String> answerName = new ArrayList<String>();
	private final List<Object> answerValue = new ArrayList<Object>();

	public ISENativeClient(String address, String protocol) throws ISEClientException {
		this.address = address;
	}

	public void setOption(String option, String value) {
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVersion(String version) {
	}

	private void put(String param, Object value) {
		request.put(param, value);
	}

	public void putParam(String param, String value) {
		put(param, value);
	}

	public void putParam(String param, int value) {
		put(param, value);
	}

	public void putParam(String param, String[] value) {
		put(param, value);
	}

	public void putParam(String param, int[] value) {
		put(param, value);
	}

	public void putParam(String param, String[][] value) {
		put(param, value);
	}

	public void clearParameters() {
		request.clear();
	}

	public void submit() throws ISEClientException, IOException {
		answerName.clear();
		answerValue.clear();
	}

	public void receive() throws ISEClientException, ISEServerException, IOException {
		for (Map.Entry<String, Object> one : StandInEngine.call(address, family, name, request).entrySet()) {
			answerName.add(one.getKey());
			answerValue.add(one.getValue());
		}
	}

	public int getParamCount() {
		return answerName.size();
	}

	public String getParamName(int i) {
		return answerName.get(i);
	}

	public String getParamType(int i) {
		return answerValue.get(i) instanceof int[] ? "INT32" : "STRING";
	}

	public int getIntParam(int i) {
		return (Integer) answerValue.get(i);
	}

	public int[] getIntParam1D(int i) {
		return (int[]) answerValue.get(i);
	}

	public String getStringParam(int i) {
		return (String) answerValue.get(i);
	}

	public String[] getStringParam1D(int i) {
		return (String[]) answerValue.get(i);
	}

	public String[][] getStringParam2D(int i) {
		return (String[][]) answerValue.get(i);
	}
}
