/*
 * An empty marker class with no state, so only its type is meaningful.
 */
package com.wb.sc.event;

public class PaySuccessEvent {
}
