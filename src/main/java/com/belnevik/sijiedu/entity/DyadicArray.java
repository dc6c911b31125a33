/*
 * Wraps an int matrix. The one-row constructor makes an int[1][1] through reflection, then swaps
 * its sole row for the given array, giving a one-row matrix of that length.
 */
package com.belnevik.sijiedu.entity;

import java.lang.reflect.Array;

public class DyadicArray extends Entity{

    private int[][] intArray;

    public DyadicArray(int[][] intArray){
        this.intArray = intArray;
    }

    public DyadicArray(int[] row){
        this.intArray = (int[][])Array.newInstance(int.class,new int[]{1,1});
        intArray[0] = row;
    }

    public int[][] getIntArray() {
        return intArray;
    }

    public void setIntArray(int[][] intArray) {
        this.intArray = intArray;
    }
}
