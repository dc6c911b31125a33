/*
 * Serializable base type. Its package-private constructor lets only classes in this package extend
 * it.
 */
package com.belnevik.sijiedu.entity;

import java.io.Serializable;

public class Entity implements Serializable {

    Entity(){

    }

}
