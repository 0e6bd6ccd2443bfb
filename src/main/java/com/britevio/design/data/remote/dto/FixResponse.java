package com.britevio.design.data.remote.dto;

/**
 * Reply of fix-agree_button. No field of it is read.
 */
public class FixResponse {
}
