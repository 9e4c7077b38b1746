// Stands in for the maker's analytics module (com.solnero.sensors): the server address holder.
package com.solnero.sensors;

public class UrlManager {
}
