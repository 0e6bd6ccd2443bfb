package com.britevio.design.data.remote.dto;

/**
 * Reply of device/ping. No field of it is read.
 */
public class PingResponse {
}
