/*
 * Shared base for repositories: gives each one a Gson instance, the shared RetrofitManager and the
 * device-type string it sends.
 */
package com.bravotra.loginandpay.model.repository;

import com.bravotra.loginandpay.network.RetrofitManager;
import com.google.gson.Gson;

public class BaseRepository {

	protected final String DEVICE_TYPE = "andriod";

	protected Gson gson;

	protected RetrofitManager retrofitManager;

	protected BaseRepository() {
		gson = new Gson();
		retrofitManager = RetrofitManager.instance();
	}
}
