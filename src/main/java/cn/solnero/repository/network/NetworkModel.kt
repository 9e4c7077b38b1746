package cn.solnero.repository.network

import dagger.Module

/**
 *
 * 网络模块
 *
 */
@Module
class NetworkModel
