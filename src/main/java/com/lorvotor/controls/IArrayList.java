/*
 * Lets an object expose its contents as a java.util.ArrayList.
 */
package com.lorvotor.controls;

import java.util.ArrayList;

interface IArrayList {
    ArrayList asArrayList();
}
