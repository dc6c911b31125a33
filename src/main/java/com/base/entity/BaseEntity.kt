/*
 * Entity base type that adds nothing beyond CommonConfig's JSON conversion and data-binding
 * observability.
 */
package com.base.entity

open class BaseEntity : CommonConfig()
