package app.executor;

import cc.m_2;

public interface StatusProvider {

     k8.b_2<m_2<String, String>> getStatusSubscriber();
}
