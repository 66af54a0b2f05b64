/*
 * Declares no fields, so Gson fills no data into an instance.
 */
package com.jalmetor.brushcustomer.model;

public class EmptyModel {
}
