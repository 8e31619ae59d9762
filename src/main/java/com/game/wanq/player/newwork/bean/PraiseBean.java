package com.game.wanq.player.newwork.bean;

import java.io.Serializable;

/**
 * The current user's like of an object; the server sends it only when liked.
 */
public class PraiseBean implements Serializable {
}
