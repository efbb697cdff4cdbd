/*
 * Declares a public class with no fields or methods.
 */
package com.welvenor.bririvo.LayOut;

public class EmailGo_CreateGoTemp
{
}
