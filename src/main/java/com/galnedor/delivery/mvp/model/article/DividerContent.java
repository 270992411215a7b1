package com.galnedor.delivery.mvp.model.article;

/**
 * A divider carries no content of its own.
 */
public class DividerContent {
}
