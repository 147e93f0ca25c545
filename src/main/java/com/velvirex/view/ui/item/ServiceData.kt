/*
 * Declares an empty class with no members or behavior.
 */
package com.velvirex.view.ui.item

class ServiceData
